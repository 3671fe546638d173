-- SQL Server stand-in: repack orders with the pack they repack, for Repack Mat Check.
CREATE TABLE CS_REPACK_HEADER (
    REPACK_NO NVARCHAR(30) PRIMARY KEY,
    ORIGINAL_PACK_NO NVARCHAR(30),
    REPACK_FLAG CHAR(1),
    USER_ID NVARCHAR(20),
    UPDATE_TIME DATETIME
);
