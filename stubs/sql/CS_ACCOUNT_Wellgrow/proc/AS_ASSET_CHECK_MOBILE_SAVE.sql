-- SQL Server stand-in: procedure AS_ASSET_CHECK_MOBILE_SAVE(assetCode, department, status, user), keeps one check row per asset.
DELETE FROM AS_ASSET_CHECK WHERE ASSET_CODE = ?1;
INSERT INTO AS_ASSET_CHECK (ASSET_CODE, [STATUS], DEPARTMENT_ID, USER_ID, CHECK_TIME)
VALUES (?1, ?3, ?2, ?4, GETDATE())
