-- SQL Server stand-in: procedure CS_CUTTING_MAT_CHECKED_SAVE @planningNo, @semiOrMatNo, @user;
-- records (or records again) a cutting mat check, returning no result set.
DELETE FROM CS_CUTTING_MAT_CHECKED WHERE PLANNING_NO = ?1 AND SEMI_OR_MAT_NO = ?2;
INSERT INTO CS_CUTTING_MAT_CHECKED (PLANNING_NO, SEMI_OR_MAT_NO, USER_ID, UPDATE_TIME) VALUES (?1, ?2, ?3, GETDATE());
