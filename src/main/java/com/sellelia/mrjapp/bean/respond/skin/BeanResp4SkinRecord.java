/*
 * One stored skin record: an id, a body part name and id, a result value and a creation time, all
 * as strings. Field names start with a capital letter, and the setters depend on the parameter
 * names differing in case.
 */
package com.sellelia.mrjapp.bean.respond.skin;

public class BeanResp4SkinRecord {
    private String ID;
    private String BodyPart;//部位名称
    private String BodyPartID;
    /**
     * Text only; the class does no numeric conversion or range check.
     */
    private String ResultValue;
    private String CreateTime;

    public String getID() {
        return ID;
    }

    public void setID(String iD) {
        // The parameter iD differs in case from the field ID, so this assignment reaches the
        // field. Naming the parameter ID would make the line assign it to itself.
        ID = iD;
    }

    public String getBodyPart() {
        return BodyPart;
    }

    public void setBodyPart(String bodyPart) {
        BodyPart = bodyPart;
    }

    public String getBodyPartID() {
        return BodyPartID;
    }

    public void setBodyPartID(String bodyPartID) {
        BodyPartID = bodyPartID;
    }

    public String getResultValue() {
        return ResultValue;
    }

    public void setResultValue(String resultValue) {
        ResultValue = resultValue;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }


}
