// Stand-in for the card-printer SDK's template barcode kinds (the SDK can't be had here): the lower-case codes a template's <barcode code="..."> names.
package com.zebra.sdk.common.card.template.internal;

public enum TemplateBarcodeType {
    code39, code128, qrcode, pdf417, ean13, ean8
}
