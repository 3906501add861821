/*
 * Holds a code, message and payload for the page and, for kind 0, renders them as a JSON object
 * with keys data, code and msg.
 */
package app.bridge;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsResponse {
    public Object data;
    public final int kind;
    public int code;
    public Object msg;

    public JsResponse(int kind) {
        this.kind = kind;
        switch (kind) {
            case 1:
                break;
            default:
                // Every kind except 1 starts as code 200 with an empty message.
                this.code = 200;
                this.msg = "";
                break;
        }
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 0:
                JSONObject jSONObject = new JSONObject();
                try {
                    // A null data leaves the key out, because JSONObject.put removes the mapping
                    // for null; msg must hold a String or this cast throws.
                    jSONObject.put("data", this.data);
                    jSONObject.put("code", this.code);
                    jSONObject.put("msg", (String) this.msg);
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
                return jSONObject.toString();
            default:
                return super.toString();
        }
    }
}
