/*
 * Holds the process-wide account role and server address as mutable statics, plus fixed type codes
 * with equality tests for them. The role starts as member, and switchToDealer moves it to dealer.
 * isDealer then drives getRoleCode, getAppType and getPayConfig. setServerAddress is the one path
 * that rewrites baseUrl and apiUrl; it also pushes the new API URL into ApiConfig and stores the
 * host and path through AppConfig.
 */
package app.account;

import androidx.annotation.Nullable;

import com.obtaren.api.config.ApiConfig;

import app.common.config.AppConfig;

public class AccountConfig {
  /**
   * No shown method sets the role back to member, so after switchToDealer isMember stays false for
   * the rest of the process.
   */
  private static String role = "member";

  public static void switchToDealer() {
    role = "dealer";
  }

  public static boolean isDealer() {
    return role.equals("dealer");
  }

  /** Whether payments go through the dealer's pay endpoints: so for a dealer. */
  public static boolean getPayConfig() {
    return isDealer();
  }

  public static boolean isMember() {
    return role.equals("member");
  }

  public static boolean isFlagOne(@Nullable String flag) {
    return "1".equals(flag);
  }

  public static String getRoleCode() {
    return isDealer() ? "3" : "1";
  }

  /**
   * Returns the literal rather than the current baseUrl, so setServerAddress does not change it.
   */
  public static String getDefaultBaseUrl() {
    return "https://my.shop.example:11101";
  }

  public static String getAppType(){
    return isDealer()?"4":"2";
  }

  public static String typeCodeDirect = "1001";
  public static String typeCodeAgent = "1690";
  /**
   * A null code or any code other than typeCodeAgent gives false, because equals is called on the
   * constant.
   */
  public static boolean isDealerType(String typeCode) {
    return typeCodeAgent.equals(typeCode);
  }

  public static String baseUrl = "https://my.shop.example:11101";
  /**
   *  API地址
   */
  public static String apiUrl = baseUrl + AppConfig.apiPath;

  public static void setServerAddress(String host, String apiPath) {
    baseUrl = host;
    apiUrl = host+apiPath;

    // Runs after apiUrl is reassigned, so ApiConfig receives the new host plus path.
    ApiConfig.init(apiUrl);
    AppConfig.setHost(host);
    AppConfig.setApiPath(apiPath);
  }

  private static String typeCodeMemberA = "2332";
  private static String typeCodeMemberB = "19268";
  private static String typeCodeMemberC = "1900";
  private static String typeCodeMemberD = "19267";

  public static String typeCodeCoupon = "13696232";
  public static String typeCodeBonus = "13696224";
  public static String typeCodeGift = "13696240";
  public static String typeCodeRefund = "13696237";


  public static boolean isTypeCodeMemberB(String typeCode) {
    return typeCodeMemberB.equals(typeCode);
  }

  public static boolean isTypeCodeMemberC(String typeCode) {
    return typeCodeMemberC.equals(typeCode);
  }

  public static boolean isTypeCodeMemberAOrB(String typeCode) {
    return typeCodeMemberA.equals(typeCode) || typeCodeMemberB.equals(typeCode);
  }



  public static boolean isTypeCodeMemberD(String typeCode) {
    return typeCodeMemberD.equals(typeCode);
  }

}
