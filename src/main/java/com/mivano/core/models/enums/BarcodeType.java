/*
 * Names the six barcode formats handled, from EAN-13 to Data Matrix.
 */
package com.mivano.core.models.enums;

public enum BarcodeType {
    EAN13, CODE39, CODE93, CODE128, QRCODE, DATAMATRIX
}
