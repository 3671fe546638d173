-- SQL Server stand-in: procedure CS_LOADING_GET_DO_PACK_BY_DO(doNo), the D/O's pack rows.
SELECT p.DO_NO, p.PACK_NO, p.MAT_SPEC, p.SIZE, p.DO_QTY, p.DO_WT, p.PART_NO, p.PART_NAME
FROM CS_DO_PACK p
WHERE p.DO_NO = ?1
ORDER BY p.PACK_NO
