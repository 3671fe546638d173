-- SQL Server stand-in: procedure CS_LOADING_CHECKD_SAVE(no, user), marks the D/O, or every D/O of the master sheet, loading-checked by the user.
UPDATE CS_DO SET LOADING_CHECK_USER = ?2, LOADING_CHECK_TIME = GETDATE()
WHERE DO_NO = ?1 OR MASTER_NO = ?1
