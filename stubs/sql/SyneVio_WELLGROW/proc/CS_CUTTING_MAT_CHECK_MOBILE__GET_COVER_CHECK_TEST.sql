-- SQL Server stand-in: procedure CS_CUTTING_MAT_CHECK_MOBILE__GET_COVER_CHECK_TEST @planningNo,
-- one row with PASS = 'Y' when the planning has a cover check record, 'N' otherwise.
SELECT CASE WHEN EXISTS (SELECT 1 FROM CS_COVER_CHECKED WHERE PLANNING_NO = ?1) THEN 'Y' ELSE 'N' END AS PASS;
