-- SQL Server stand-in: slit packs (the packs cut together from one coil, in their cutting order)
-- and the record of finished slit sequence checks.
CREATE TABLE CS_SLIT_PACK (
    PACK_NO NVARCHAR(30) PRIMARY KEY,
    SLIT_NO NVARCHAR(30) NOT NULL,
    SEQ_NO INT NOT NULL,
    WIDTH NVARCHAR(20),
    LAYOUT_TYPE NVARCHAR(20)
);

CREATE TABLE CS_SLIT_SEQUENCE_CHECK (
    PACK_NO NVARCHAR(30) PRIMARY KEY,
    USER_ID NVARCHAR(20),
    CHECK_TIME DATETIME
);
