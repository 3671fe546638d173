-- SQL Server stand-in: CS_MC_COLLATION_CHECK_SAVE_WITH_PHOTO(inNo, matNo, heatNo, collation, status, millLabelPhoto, mcPhoto, user): stores the check of one coil (one row per coil).
DELETE FROM CS_MC_COLLATION_CHECK WHERE MAT_NO = ?2;
INSERT INTO CS_MC_COLLATION_CHECK (MAT_NO, IN_NO, HEAT_NO, COLLATION, STATUS, MILL_LABEL_PHOTO, MC_PHOTO, USER_ID, UPDATE_TIME)
VALUES (?2, ?1, ?3, ?4, ?5, ?6, ?7, ?8, GETDATE())
