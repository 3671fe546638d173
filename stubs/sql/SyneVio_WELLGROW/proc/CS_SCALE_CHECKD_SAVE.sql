-- SQL Server stand-in: procedure CS_SCALE_CHECKD_SAVE(doNo, user), marks the D/O scale-checked by the user.
UPDATE CS_DO SET SCALE_CHECK_USER = ?2, SCALE_CHECK_TIME = GETDATE()
WHERE DO_NO = ?1
