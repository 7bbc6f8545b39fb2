/*
 * The Gson target for the policy server's JSON. Fields are filled by name, so a missing obj leaves
 * getObj null and a missing code reads as 0.
 */
package circle.lightring.assistant.model;

/**
 * The policy server's answer: code 200 and the page of the document, or another code.
 */
public class PolicyInfoModel {

    private int code;
    private Obj obj;

    public int getCode() {
        return code;
    }

    public Obj getObj() {
        return obj;
    }

    public static class Obj {

        private String pageUrl;

        public String getPageUrl() {
            return pageUrl;
        }
    }
}
