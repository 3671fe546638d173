-- SQL Server stand-in: CS_MC_COLLATION_CHECK_LIST_MC_BY_INNO(inNo): the mother coils whose IN_NO starts with inNo's first 8 characters.
SELECT MAT_NO, MAT_SPEC, SIZE, HEAT_NO
FROM CS_MOTHER_COIL
WHERE SUBSTRING(IN_NO, 1, 8) = SUBSTRING(?1, 1, 8)
ORDER BY MAT_NO
