package com.obtaren.user.bean;

/**
 * One entry of the member's point log: what it was for, the stage of the operation, when, and the
 * points (negative when spent).
 */
public class MemberPoints {
    private String description;
    private String operationStageText;
    private String addTime;
    private int points;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getOperationStageText() {
        return operationStageText;
    }

    public void setOperationStageText(String operationStageText) {
        this.operationStageText = operationStageText;
    }

    public String getAddTime() {
        return addTime;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public int getPoints() {
        return points;
    }

    public void setPoints(int points) {
        this.points = points;
    }
}
