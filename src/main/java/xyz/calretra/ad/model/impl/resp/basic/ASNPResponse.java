/*
 * Wraps the basic response envelope: a code string and a data string read from JSON, with
 * isSuccess deciding whether the payload can be used.
 */
package xyz.calretra.ad.model.impl.resp.basic;

import android.text.TextUtils;

import xyz.calretra.ad.model.impl.resp.ASNPJsonResponseModel;
import xyz.calretra.common.v2.model.annotation.JsonParseNode;

public class ASNPResponse extends ASNPJsonResponseModel {
    @JsonParseNode(key = "code")
    private String code;
    @JsonParseNode(key = "data")
    private String data;

    public ASNPResponse(String jsonSrc) {
        super(jsonSrc);
    }

    public String getData() {
        return data;
    }

    public boolean isSuccess(){
        // All three must hold: no parse error, code exactly equal to the string 200, and non-empty
        // data; a code of "200 " with a trailing space fails.
        return !hasParseException() && "200".equals(code) && !TextUtils.isEmpty(data);
    }
}
