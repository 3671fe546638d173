-- SQL Server stand-in: procedure CS_SCALE_GET_DO_PACK_BY_DO(doNo), the D/O's pack rows with the D/O's scale-check status (no rows for an unknown D/O).
SELECT p.DO_NO, p.PACK_NO, p.MAT_SPEC, p.SIZE, p.DO_QTY, p.DO_WT, p.PART_NO, p.PART_NAME,
       CASE WHEN d.LOADING_CHECK_USER IS NULL THEN 'NG'
            WHEN d.SCALE_CHECK_USER IS NOT NULL THEN 'SCALE_CHECK_OK'
            WHEN d.DO_STATUS IN ('AK', 'NK') THEN d.DO_STATUS
            ELSE 'OK' END AS DO_STATUS
FROM CS_DO_PACK p
JOIN CS_DO d ON d.DO_NO = p.DO_NO
WHERE p.DO_NO = ?1
ORDER BY p.PACK_NO
