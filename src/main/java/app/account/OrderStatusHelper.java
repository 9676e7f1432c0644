/*
 * Tests integer order statuses against three nested sets: A is {9, 11}, B adds 7, and C adds 5, 8,
 * 10 and 12. It also maps a type code to a status, 11 for the MemberB code and 9 otherwise, both
 * of which fall in group A.
 */
package app.account;

public class OrderStatusHelper {
  public static boolean isStatusGroupA(int status){
    return status == 9 || status == 11;
  }

  public static boolean isStatusGroupB(int status) {
    return status == 11 || status == 9 || status == 7;
  }

  public static boolean isStatusGroupC(int status) {
    return (status == 9 || status == 11)
        || (status == 8 || status == 10 || status == 5 || status == 12)
        || status == 7;
  }

  public static int getOrderStatusCode(String typeCode) {
    return AccountConfig.isTypeCodeMemberB(typeCode) ? 11 : 9;
  }
}
