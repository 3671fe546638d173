-- SQL Server stand-in: procedure CS_CHECKSTOCK_MOBILE_SAVE(round, packNo, stArea, tag, user, scanTime), keeps one row per round and pack/mat no.
DELETE FROM CS_CHECKSTOCK_FROM_MOBILE WHERE [ROUND] = ?1 AND MAT_NO = ?2;
INSERT INTO CS_CHECKSTOCK_FROM_MOBILE ([ROUND], MAT_NO, ST_AREA, TAG, USER_ID, SCAN_TIME)
VALUES (?1, ?2, ?3, ?4, ?5, ?6)
