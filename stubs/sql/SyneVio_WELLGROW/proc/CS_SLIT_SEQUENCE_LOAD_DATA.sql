-- SQL Server stand-in: CS_SLIT_SEQUENCE_LOAD_DATA @PACK_NO, @OPTION (unused): the packs slit
-- together with the given pack, numbered 1.. in their running (cutting) order.
SELECT P.PACK_NO, P.WIDTH, P.LAYOUT_TYPE,
       ROW_NUMBER() OVER (ORDER BY P.SEQ_NO) AS RUNNING_ITEM
FROM CS_SLIT_PACK P
WHERE P.SLIT_NO = (SELECT S.SLIT_NO FROM CS_SLIT_PACK S WHERE S.PACK_NO = ?1)
ORDER BY P.SEQ_NO;
