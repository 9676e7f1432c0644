package com.obtaren.goods.bean;

import java.util.ArrayList;
import java.util.List;

/** A review of a goods: score, text and images, and its follow-up. */
public class GoodsEvaluate {
    public String memberName;
    public String evaluateTimeStr;
    public String evaluateContent1;
    public String evaluateContent2;
    public String evaluateAgainTimeStr;
    public String goodsFullSpecs;
    public String scores;
    public List<String> image1FullList = new ArrayList<>();
    public List<String> image2FullList = new ArrayList<>();
}
