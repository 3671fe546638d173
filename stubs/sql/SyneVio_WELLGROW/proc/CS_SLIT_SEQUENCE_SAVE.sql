-- SQL Server stand-in: CS_SLIT_SEQUENCE_SAVE @START_PACK_NO, @USER_ID: records that the slit
-- sequence starting at the pack was checked, so it is refused when scanned as a start pack again.
INSERT INTO CS_SLIT_SEQUENCE_CHECK (PACK_NO, USER_ID, CHECK_TIME) VALUES (?1, ?2, GETDATE());
