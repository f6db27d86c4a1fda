// Stand-in for zbar QR (cn.bertsir.zbarLibary, not served on Maven Central; the real one needs libzbar.so): only the members this app calls.
package cn.bertsir.zbar.Qr;

/** The text of a scanned code and its type (1 QR code, 2 bar code). */
public class ScanResult {
    public String content;
    public int type;

    public ScanResult(String content, int type) { this.content = content; this.type = type; }

    public String getContent() { return content; }
    public int getType() { return type; }
}
