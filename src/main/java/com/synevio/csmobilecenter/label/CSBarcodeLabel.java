/*
 * Parses a scanned label string into a type, a key and, when present, spec, size, quantity, weight
 * and part fields. The constructor splits on ';' and picks the layout by field count. One field
 * means a 1D or plain code, told apart by regular expressions and by isFGMC. 11, 18 and 20 fields
 * mean the MAT2D, PACK2D and SEMI2D layouts, each confirmed by its leading prefix. Numeric fields
 * go through Integer.parseInt, which throws NumberFormatException on non-digits, and the
 * constructor does not catch it.
 */
package com.synevio.csmobilecenter.label;

/*
 * PACK2D 欄位
 * 1	PACK_NO
 * 6	MAT_SPEC	材料材質
 * 7	MAT_SIZE	鋼材尺寸
 * 8	PACK_QTY	包裝支數
 * 9	PACK_WT		包裝重量
 * 11	PART_NO
 * 12	PART_NAME
 */

public class CSBarcodeLabel {
    public enum Type {CS_PACK_1D, CS_PACK_2D, CS_MAT_1D, CS_MAT_2D, CS_SEMI_2D, MASTER_LIST, ASSET_CODE, UNKNOWN}

    public String barcode;
    public Type type;
    public String key; //PackNo and MatNo
    public String spec;
    public String size;
    public Integer qty;
    public Integer wt;
    public String partNo;
    public String partName;


    /**
     * Returns "MC" when the code holds two or more of the symbols - + = * # $ _; otherwise "FG"
     * when characters 8 and 9 contain a group key; otherwise "UNKNOWN". Codes under 11 characters
     * always give "UNKNOWN", which also keeps substring(8, 10) in range.
     */
    private String isFGMC(String barcode) {
        if (barcode.length() < 11)
            return "UNKNOWN";

        if (barcode.matches(".*[-+=*#$_].*[-+=*#$_].*")) { //大於等於2的可能生產類別符號
            return "MC";
        }

        String[] FG_group_key = {"P", "T", "S", "DA", "DB", "DK", "DE", "DN"};
        for (String group_key : FG_group_key) {
            if (barcode.substring(8, 10).contains(group_key)) {
                return "FG";
            }
        }

        return "UNKNOWN";
    }

    public CSBarcodeLabel(String barcodeStr) {
        barcode = barcodeStr;
        // The -1 limit keeps trailing empty fields, so "a;b;" counts as 3 fields and a label whose
        // last fields are empty still matches its case.
        String[] barcodeParts = barcodeStr.split(";", -1);

        switch (barcodeParts.length) { //依資料(欄位)多寡來判斷條碼種類
            case 1:
                String fgmc = isFGMC(barcodeParts[0]);
                if (barcodeParts[0].matches("[0-9]+/.+-.+")) { //Master List
                    type = Type.MASTER_LIST;
                    // The key is the text between the first and second slash; "12/AB-C" gives
                    // "AB-C".
                    key = barcodeParts[0].split("/")[1];
                } else if (barcodeParts[0].matches("[0-9]{2}[A-Z0-9]{6}-[0-9]{4}")) { //Asset Label
                    type = Type.ASSET_CODE;
                    key = barcodeParts[0];
                } else if (fgmc.equals("FG")) {
                    // When index 8 is a digit, the label is UNKNOWN and the key is taken from index 9.
                    if (Character.isDigit(barcodeParts[0].substring(8, 9).charAt(0))) {
                        //8位後有數字，不管
                        type = Type.UNKNOWN;
                        key = barcodeParts[0].substring(9); //PackNo
                    } else { //CS 舊版包裝條碼
                        // "00120050P12345" has no symbols and "P1" at indexes 8-9, so it becomes
                        // CS_PACK_1D with qty 12 from "0012", wt 50 from "0050" and key "P12345".
                        type = Type.CS_PACK_1D;
                        key = barcodeParts[0].substring(8); //PackNo
                        qty = Integer.parseInt(barcodeParts[0].substring(0, 4));
                        wt = Integer.parseInt(barcodeParts[0].substring(4, 8));
                    }
                } else if (fgmc.equals("MC") && barcodeParts[0].matches("[0-9]{9}.*")) { //MC 解析
                    // "001201234AB-C-1" holds two '-', so isFGMC gives MC; qty is 12 from "0012",
                    // wt is 1234 from the five digits "01234", and the key is "AB-C-1".
                    type = Type.CS_MAT_1D;
                    key = barcodeParts[0].substring(9); //MatNo
                    qty = Integer.parseInt(barcodeParts[0].substring(0, 4));
                    wt = Integer.parseInt(barcodeParts[0].substring(4, 9));
                } else {
                    // Leaves key and every parsed field null.
                    type = Type.UNKNOWN;
                }
                break;
            case 11: //CS MAT 2D Label
                if (barcodeParts[0].startsWith("MAT2D")) { //CS 鋼捲條碼
                    type = Type.CS_MAT_2D;
                    key = barcodeParts[1]; //MatNo
                    spec = barcodeParts[4];
                    size = barcodeParts[5];
                    qty = Integer.parseInt(barcodeParts[6]);
                    wt = Integer.parseInt(barcodeParts[7]);
                } else {
                    type = Type.UNKNOWN;
                }
                break;
            case 18: //CS PACK 2D Label
                if (barcodeParts[0].startsWith("PACK2D")) { //CS 包裝條碼
                    type = Type.CS_PACK_2D;
                    key = barcodeParts[1]; //PackNo
                    spec = barcodeParts[6];
                    size = barcodeParts[7];
                    qty = Integer.parseInt(barcodeParts[8]);
                    wt = Integer.parseInt(barcodeParts[9]);
                    partNo = barcodeParts[11];
                    partName = barcodeParts[12];
                } else {
                    type = Type.UNKNOWN;
                }
                break;
            case 20: //CS Loading SEMI 2D Label
                if (barcodeParts[0].startsWith("SEMI2D")) {
                    type = Type.CS_SEMI_2D;
                    key = barcodeParts[1]; //PackNo
                    qty = Integer.parseInt(barcodeParts[18]);
                    wt = Integer.parseInt(barcodeParts[19]);
                } else {
                    type = Type.UNKNOWN;
                }
                break;
            default: {
                // Any other field count keeps the whole string as the key.
                key = barcodeStr;
                type = Type.UNKNOWN;
                barcode = barcodeStr;
                break;
            }
        }
    }
}
