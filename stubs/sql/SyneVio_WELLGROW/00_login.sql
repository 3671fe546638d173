-- Seed for the SQL Server stand-in (stubs/java/stubs/sqlserver, run by H2 in MSSQLServer mode):
-- database SyneVio_WELLGROW, login table and one demo user (ID demo / PASSWORD demo).
CREATE TABLE CS_USER (
    ID       NVARCHAR(20) PRIMARY KEY,
    NAME     NVARCHAR(100),
    PASSWORD NVARCHAR(50),
    DISABLE  CHAR(1)
);

INSERT INTO CS_USER (ID, NAME, PASSWORD, DISABLE) VALUES ('demo', 'Demo User', 'demo', 'N');
