package com.obtaren.bean;

import java.util.List;

/**
 * A mobile operator with the prefix rules of its numbers (mobile_rules.json).
 */
public class Operator {
    private String name;
    private List<OperatorMobileRule> rules;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<OperatorMobileRule> getRules() {
        return rules;
    }

    public void setRules(List<OperatorMobileRule> rules) {
        this.rules = rules;
    }
}
