-- SQL Server stand-in: tables of Cover Check, Cutting Mat Check and Cover Check by machine schedule
-- (planning SEMIs, machine schedules, the master list, and the two check record tables).

-- One row per SEMI of a planning over all its processes; the plan fields repeat on each row.
-- SEMI_NO is the key of the SEMI2D label, e.g. P220601954-2/2-1.
CREATE TABLE CS_PLANNING_SEMI (
    PLANNING_NO NVARCHAR(20),
    ITEM_PROCESS INT,
    TOTAL_PROCESS INT,
    PART_CODE NVARCHAR(50),
    MAT_NO NVARCHAR(30),
    MAT_SPEC NVARCHAR(50),
    SIZE NVARCHAR(50),
    MILL NVARCHAR(20),
    SEMI_NO NVARCHAR(30)
);

-- The mats a machine schedule (e.g. 20230801SH-04) cuts, with their planning.
CREATE TABLE CS_MACHINE_SCHEDULE (
    SCHEDULE_NO NVARCHAR(30),
    PLANNING_NO NVARCHAR(20),
    MAT_NO NVARCHAR(30),
    MAT_SPEC NVARCHAR(50),
    SIZE NVARCHAR(50)
);

-- As the app's SELECT names it; the master-list label's key is looked up in PART_CODE.
CREATE TABLE CS_MASTER_LIST (
    ITEM NVARCHAR(50),
    PART_CODE NVARCHAR(50),
    SPEC NVARCHAR(50),
    MILL NVARCHAR(20)
);

-- Check records: the SEMI no., or the mat no. for a last process and for a schedule's mats.
CREATE TABLE CS_COVER_CHECKED (
    PLANNING_NO NVARCHAR(20),
    SEMI_OR_MAT_NO NVARCHAR(30),
    USER_ID NVARCHAR(20),
    UPDATE_TIME DATETIME,
    PRIMARY KEY (PLANNING_NO, SEMI_OR_MAT_NO)
);

CREATE TABLE CS_CUTTING_MAT_CHECKED (
    PLANNING_NO NVARCHAR(20),
    SEMI_OR_MAT_NO NVARCHAR(30),
    USER_ID NVARCHAR(20),
    UPDATE_TIME DATETIME,
    PRIMARY KEY (PLANNING_NO, SEMI_OR_MAT_NO)
);
