-- SQL Server stand-in: procedure CS_LOADING_GET_DO_PACK_BY_MASTER_SHEET(no), the pack rows of every D/O on the master sheet (none for another number).
SELECT p.DO_NO, p.PACK_NO, p.MAT_SPEC, p.SIZE, p.DO_QTY, p.DO_WT, p.PART_NO, p.PART_NAME
FROM CS_DO_PACK p
JOIN CS_DO d ON d.DO_NO = p.DO_NO
WHERE d.MASTER_NO = ?1
ORDER BY p.DO_NO, p.PACK_NO
