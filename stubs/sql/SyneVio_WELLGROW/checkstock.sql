-- SQL Server stand-in: stock-check rows sent by the mobile (one per round and pack/mat no.), read by the Check Stock report.
CREATE TABLE CS_CHECKSTOCK_FROM_MOBILE (
    [ROUND] NVARCHAR(20),
    MAT_NO NVARCHAR(50),
    ST_AREA NVARCHAR(20),
    TAG NVARCHAR(10),
    USER_ID NVARCHAR(20),
    SCAN_TIME DATETIME,
    PRIMARY KEY ([ROUND], MAT_NO)
);
