-- SQL Server stand-in: procedure CS_COVER_CHECK_LOAD_MATNO @scheduleNo, the schedule's mats with
-- CHECK_FLAG '*' when that planning and mat already have a cover check record.
SELECT s.MAT_NO, s.MAT_SPEC, s.SIZE, s.PLANNING_NO,
       CASE WHEN c.PLANNING_NO IS NULL THEN '' ELSE '*' END AS CHECK_FLAG
FROM CS_MACHINE_SCHEDULE s
LEFT JOIN CS_COVER_CHECKED c ON c.PLANNING_NO = s.PLANNING_NO AND c.SEMI_OR_MAT_NO = s.MAT_NO
WHERE s.SCHEDULE_NO = ?1
ORDER BY s.PLANNING_NO, s.MAT_NO;
