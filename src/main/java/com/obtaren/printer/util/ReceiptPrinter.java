/*
 * Turns recharge order data into ESC command bytes and sends them to the selected printer. The
 * public print methods first call PrinterConnection.isConnected. When connected, they call a build
 * method and then show the printing toast; otherwise they show a not-connected toast and open the
 * device list. Each build method fills a fresh EscCommand with an initialize step, a centered
 * title and a left-aligned body. It then appends the pulse command, feed lines and a status query,
 * takes getCommand() and sends the bytes to the device at PrinterConnection.printerIndex.
 */
package com.obtaren.printer.util;

import android.app.Activity;

import app.util.NumberFormatUtils;
import app.util.ToastUtils;

import com.alibaba.fastjson.JSON;
import com.gprinter.command.EscCommand;
import com.gprinter.command.LabelCommand;
import com.obtaren.printer.PrinterDevice;
import com.obtaren.printer.StringResourceIds;
import com.obtaren.printer.bean.CardPasswordPrintBean;
import com.obtaren.printer.bean.FlowRechargePrintBean;
import com.obtaren.printer.bean.MobileRechargePrintBean;
import com.obtaren.printer.bean.PrinterEntity;

import java.util.Arrays;
import java.util.List;
import java.util.Vector;

public class ReceiptPrinter {
    /**
     * Shown when the selected device is not in ESC mode; only buildMobileReceipt uses it.
     */
    private static void showChoosePrinterHint(Activity activity) {
        ToastUtils.showToast(activity, activity.getString(StringResourceIds.str_choice_printer_command));
    }

    /**
     * 打印卡密
     *
     * @param activity
     * @param cardPasswordPrintBean
     */
    public static void printCardPassword(Activity activity, CardPasswordPrintBean cardPasswordPrintBean) {
        // The connection check comes before building because the build methods send to the
        // printerIndex slot without checking it themselves.
        if (PrinterConnection.isConnected()) {
            buildCardPasswordReceipt(activity, cardPasswordPrintBean);
            ToastUtils.showToast(activity, activity.getString(StringResourceIds.printing));
        } else {
            ToastUtils.showToast(activity, activity.getString(StringResourceIds.str_cann_printer));
            // Nothing is queued, so after the user picks a device the card must be printed again
            // by a new call.
            PrinterConnection.chooseDevice(activity);
        }
    }

    /**
     * 根据用户选择对应的打印
     *
     * @param type 0=> 旧版   1=>短信  2=>流量   3=> 卡密
     * @param json
     */
    public static void printByType(Activity activity, String shopName, int type, String json) {
        // json is parsed into a different bean for each type. Type 0 goes through printEntity,
        // types 1 to 3 go through the matching build method, and any other type sends nothing.
        if (PrinterConnection.isConnected()) {
            if (type == 0) { // 旧版文本打印
                // Only the type 0 path catches exceptions. A parse or print failure goes to the
                // stack trace and no toast is shown; for types 1 to 3 a failure reaches the
                // caller.
                try {
                    PrinterEntity printerEntity = JSON.parseObject(json, PrinterEntity.class);
                    printEntity(printerEntity);
                    ToastUtils.showToast(activity, activity.getString(StringResourceIds.printing));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                if (type == 1) { // 短信
                    MobileRechargePrintBean mobileRechargePrintBean = JSON.parseObject(json, MobileRechargePrintBean.class);
                    // The mobile receipt prints getGoodsName on its Product line, so copying the
                    // operator into it puts the operator name there.
                    mobileRechargePrintBean.setGoodsName(mobileRechargePrintBean.getOperator()); // 用运营商名称作为商品名称
                    buildMobileReceipt(activity, shopName, mobileRechargePrintBean);
                } else if (type == 2) { // 流量
                    FlowRechargePrintBean flowRechargePrintBean = JSON.parseObject(json, FlowRechargePrintBean.class);
                    buildFlowReceipt(activity, shopName, flowRechargePrintBean);
                } else if (type == 3) { // 卡密
                    CardPasswordPrintBean cardPasswordPrintBean = JSON.parseObject(json, CardPasswordPrintBean.class);
                    buildCardPasswordReceipt(activity, cardPasswordPrintBean);
                } else {
                    // Returning here also skips the printing toast below, so an unknown type gives
                    // the user no message at all.
                    return;
                }
                ToastUtils.showToast(activity, activity.getString(StringResourceIds.printing));
            }
        } else {
            ToastUtils.showToast(activity, activity.getString(StringResourceIds.str_cann_printer));
            PrinterConnection.chooseDevice(activity);
        }

    }

    /**
     * 打印流量充值
     *
     * @param activity
     * @param shopName           商户名称
     * @param flowRechargeBundle
     */
    public static void printFlowRecharge(Activity activity, String shopName, FlowRechargePrintBean flowRechargeBundle) {
        if (PrinterConnection.isConnected()) {
            buildFlowReceipt(activity, shopName, flowRechargeBundle);
            ToastUtils.showToast(activity, activity.getString(StringResourceIds.printing));
        } else {
            ToastUtils.showToast(activity, activity.getString(StringResourceIds.str_cann_printer));
            PrinterConnection.chooseDevice(activity);
        }
    }

    /**
     * 打印短信充值
     *
     * @param activity
     * @param shopName          商店名称
     * @param mobileRechargeDto
     */
    public static void printMobileRecharge(Activity activity, String shopName, MobileRechargePrintBean mobileRechargeDto) {
        if (PrinterConnection.isConnected()) {
            // The ESC-mode check for this receipt is inside the builder, not here, so the
            // connection test is the only check at this level.
            buildMobileReceipt(activity, shopName, mobileRechargeDto);
            ToastUtils.showToast(activity, activity.getString(StringResourceIds.printing));
        } else {
            ToastUtils.showToast(activity, activity.getString(StringResourceIds.str_cann_printer));
            PrinterConnection.chooseDevice(activity);
        }
    }

    /**
     * Prints a receipt described entirely by data: a title, then one line per content entry, where
     * the entry's type decides what is printed. Type text prints key then value, dashed prints a
     * rule, enter prints a blank line, and any other type prints nothing.
     */
    public static void printEntity(PrinterEntity printerEntity) {
        Vector<Byte> dataa; // 发送给打印机的数据
        // Each receipt starts from a new EscCommand, so no settings from an earlier receipt are
        // carried in the byte stream. addInitializePrinter also resets the printer's own modes
        // first.
        EscCommand printer = new EscCommand();
        printer.addInitializePrinter();//初始化
        // This receipt feeds three lines before the title; the recharge receipts feed two.
        printer.addPrintAndFeedLines((byte) 3);
        printer.addSelectJustification(EscCommand.JUSTIFICATION.CENTER);//字体居中
        // The title is printed double-height, and the print modes are set back to all off before
        // the content entries.
        printer.addSelectPrintModes(EscCommand.FONT.FONTA, EscCommand.ENABLE.OFF, EscCommand.ENABLE.ON, EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF);//选择已经定义的字符大小，加粗，倍高，倍宽
        printer.addTurnEmphasizedModeOnOrOff(EscCommand.ENABLE.OFF);//关闭加粗
        printer.addText(printerEntity.getTitle() + "\n");

        printer.addPrintAndLineFeed(); // 换行
        printer.addSelectPrintModes(EscCommand.FONT.FONTA, EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF);
        for (PrinterEntity.Content content : printerEntity.getContent()) {
            // Emphasis is set again for each entry from its own bold flag, where 1 means bold, so
            // a bold entry does not spill into the next one.
            printer.addTurnEmphasizedModeOnOrOff(content.getBold() == 1 ? EscCommand.ENABLE.ON : EscCommand.ENABLE.OFF); // on加粗，off不加粗
            // 字体对齐方式
            EscCommand.JUSTIFICATION alignType;
            // The style strings left, center and right select the alignment, and any other value
            // falls back to left. The match is case-sensitive, so "CENTER" prints left-aligned.
            if (content.getStyle().equals("left")) {
                alignType = EscCommand.JUSTIFICATION.LEFT;
            } else if (content.getStyle().equals("center")) {
                alignType = EscCommand.JUSTIFICATION.CENTER;
            } else if (content.getStyle().equals("right")) {
                alignType = EscCommand.JUSTIFICATION.RIGHT;
            } else {
                alignType = EscCommand.JUSTIFICATION.LEFT;
            }
            printer.addSelectJustification(alignType);
            // 打印类型
            String text = "";
            if (content.getType().equals("text")) {
                // Key and value are joined with no separator, so any colon or space has to be part
                // of the key or the value.
                text = content.getKey() + content.getValue() + "\n";
            } else if (content.getType().equals("dashed")) {
                text = "--------------------------------" + "\n";
            } else if (content.getType().equals("enter")) {
                printer.addText("\n"); // 添加换行
                // continue skips the shared addText below because the newline was already added
                // here.
                continue;
            } else {
                continue;
            }
            printer.addText(text);
        }
        // This trailer is the same in every builder: the library pulse command with these
        // arguments, feed lines, then a status query added to the same data.
        printer.addGeneratePlus(LabelCommand.FOOT.F5, (byte) 0xFF, (byte) 0xFF);
        printer.addPrintAndFeedLines((byte) 3);
        printer.addQueryPrinterStatus();
        // getCommand returns the bytes for everything added above, in the order it was added.
        dataa = printer.getCommand();
		// Sent to the printerIndex slot; the public callers have already checked that this slot is
		// connected.
		PrinterDevice.getDevices()[PrinterConnection.printerIndex].sendData(dataa);
    }

    /**
     * 卡密打印
     *
     * @param activity
     * @param cardPasswordPrintBean
     */
    public static void buildCardPasswordReceipt(Activity activity, CardPasswordPrintBean cardPasswordPrintBean) {
        Vector<Byte> dataa; // 发送给打印机的数据
        EscCommand printer = new EscCommand();
        printer.addInitializePrinter();//初始化
        printer.addPrintAndFeedLines((byte) 2);
        printer.addSelectJustification(EscCommand.JUSTIFICATION.CENTER);//字体居中
        printer.addSelectPrintModes(EscCommand.FONT.FONTA, EscCommand.ENABLE.OFF, EscCommand.ENABLE.ON, EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF);//选择已经定义的字符大小，加粗，倍高，倍宽
        // The title has no newline of its own; the two line feeds after it end the title line and
        // leave one blank line.
        printer.addText("Examplemart Recharge"); // 标题
        printer.addPrintAndLineFeed(); // 换行
        printer.addPrintAndLineFeed(); // 换行

        printer.addSelectPrintModes(EscCommand.FONT.FONTA, EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF);
        printer.addSelectJustification(EscCommand.JUSTIFICATION.LEFT); //  居左
        // The seller here comes from the bean's member name, while the flow and mobile receipts
        // use the shopName argument.
        printer.addText("Seller:" + cardPasswordPrintBean.getMemberName()); // 商户
        printer.addPrintAndLineFeed(); // 换行
        printer.addText("OID:" + cardPasswordPrintBean.getOrderSn()); // 订单id
        printer.addPrintAndLineFeed(); // 换行

        printer.addSelectJustification(EscCommand.JUSTIFICATION.CENTER); //  居中
        printer.addText("-------------------------------");
        printer.addPrintAndLineFeed(); // 换行
        printer.addSelectJustification(EscCommand.JUSTIFICATION.LEFT); //  居左
        // The date, goods name and value lines print the bean's fields as returned, with no
        // formatting.
        printer.addText("Date:" + cardPasswordPrintBean.getCreateTime());
        printer.addPrintAndLineFeed(); // 换行
        printer.addText(cardPasswordPrintBean.getGoodsName());
        printer.addPrintAndLineFeed(); // 换行
        printer.addText(cardPasswordPrintBean.getValue());
        printer.addPrintAndLineFeed(); // 换行
        printer.addPrintAndLineFeed(); // 换行
        printer.addSelectJustification(EscCommand.JUSTIFICATION.RIGHT); //  居右
        // The quantity is printed right-aligned as "x" plus the count, for example x2 for two
        // cards.
        printer.addText("x" + cardPasswordPrintBean.getBuyCount());// 数量
        printer.addPrintAndLineFeed(); // 换行

        // 卡密街区
        printer.addSelectJustification(EscCommand.JUSTIFICATION.LEFT); //  居左
        printer.addPrintAndLineFeed(); // 换行
        String card = cardPasswordPrintBean.getCard();
        // The card field is itself a JSON array of strings. Each element holds one or more
        // key:value pairs separated by semicolons.
        List<String> cardList = JSON.parseArray(card, String.class);
        // The rule above the card list is printed only when the array has elements.
        if (cardList.size() != 0) {
            printer.addText("-------------------------------");
            printer.addPrintAndLineFeed(); // 换行
        }
        for (int i = 0; i < cardList.size(); i++) {
            String cardStr = cardList.get(i);
            // An element with semicolons is split into pairs, and each pair is printed on its own
            // line followed by a rule. For example, "Card:111;Pin:222" prints Card:111, a rule,
            // Pin:222, a rule.
            if (cardStr.contains(";")) {
                List<String> stringList = Arrays.asList(cardStr.split(";"));
                for (int i1 = 0; i1 < stringList.size(); i1++) {
                    String[] caArr = stringList.get(i1).split(":");
                    // Only the first two colon-separated parts are printed, so "Pin:12:34" comes
                    // out as Pin:12.
                    printer.addText(caArr[0] + ":" + caArr[1]);
                    printer.addPrintAndLineFeed(); // 换行
                    printer.addText("-------------------------------");
                    printer.addPrintAndLineFeed(); // 换行
                }
            } else {
                // An element without semicolons is treated as one key:value pair and printed the
                // same way.
                String[] caArr = cardStr.split(":");
                printer.addText(caArr[0] + ":" + caArr[1]);
                printer.addPrintAndLineFeed(); // 换行
                printer.addText("-------------------------------");
                printer.addPrintAndLineFeed(); // 换行
            }
        }

        printer.addPrintAndFeedLines((byte) 2);
        printer.addText("Copyright Examplemart. All Rights Reserved.");
        printer.addGeneratePlus(LabelCommand.FOOT.F5, (byte) 0xFF, (byte) 0xFF);
        printer.addPrintAndFeedLines((byte) 5);
        printer.addQueryPrinterStatus();
        dataa = printer.getCommand(); // 返回打印数据
        PrinterDevice.getDevices()[PrinterConnection.printerIndex].sendData(dataa); // 发送打印
    }

    /**
     * @param activity
     * @param shopName           商店名称
     * @param flowRechargeParams 【商户名称，订单id，商品名称，商品信息，充值金额，客户手机号】
     */
    public static void buildFlowReceipt(Activity activity, String shopName, FlowRechargePrintBean flowRechargeParams) {
        // Currency prefix for the Total line, read from the money_ks string resource.
        String current = activity.getResources().getString(StringResourceIds.money_ks);
        Vector<Byte> dataa; // 发送给打印机的数据
        EscCommand printer = new EscCommand();
        printer.addInitializePrinter();//初始化
        printer.addPrintAndFeedLines((byte) 2);
        printer.addSelectJustification(EscCommand.JUSTIFICATION.CENTER);//字体居中
        printer.addSelectPrintModes(EscCommand.FONT.FONTA, EscCommand.ENABLE.OFF, EscCommand.ENABLE.ON, EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF);//选择已经定义的字符大小，加粗，倍高，倍宽
        // The title carries its own newline and is followed by a line feed, which leaves one blank
        // line below it.
        printer.addText("Examplemart Recharge\n"); // 标题
        printer.addPrintAndLineFeed(); // 换行

        printer.addSelectPrintModes(EscCommand.FONT.FONTA, EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF);
        printer.addSelectJustification(EscCommand.JUSTIFICATION.LEFT); //  居左
        // Body lines end with a newline inside the text rather than a separate line-feed command;
        // the rules end with a carriage return and newline.
        printer.addText("Seller:" + shopName + "\n");// 商户名称
        printer.addText("OID:" + flowRechargeParams.getOrderSn() + "\n"); // 流水单号
        printer.addText("--------------------------------\r\n");
        printer.addText("E-LOAD\n");
        printer.addText("Date:" + flowRechargeParams.getCreateTime() + "\n"); // 日期
        printer.addText("Product:" + flowRechargeParams.getGoodsName() + "\n"); // 商品信息
        printer.addText("Data:" + flowRechargeParams.getData() + "\n");
        // The description line has no label and prints the bean's text as given.
        printer.addText(flowRechargeParams.getDesc() + "\n");
        printer.addText("Value:" + flowRechargeParams.getValue() + "\n");
        printer.addText("Mobile:" + flowRechargeParams.getMobile() + "\n"); // 手机号
        printer.addText("--------------------------------\r\n");
        // The total is the formatted value alone; unlike the mobile receipt, no buy count is
        // applied.
        printer.addText("Total:" + current + NumberFormatUtils.formatAmount(flowRechargeParams.getValue()) + "\n"); // 总计 金额
        printer.addText("--------------------------------\r\n");
        printer.addGeneratePlus(LabelCommand.FOOT.F5, (byte) 0xFF, (byte) 0xFF);
        printer.addPrintAndFeedLines((byte) 5);
        printer.addQueryPrinterStatus();
        dataa = printer.getCommand(); // 返回打印数据
        PrinterDevice.getDevices()[PrinterConnection.printerIndex].sendData(dataa); // 发送打印
    }

    /**
     * @param activity
     * @param shopName          商户名称
     * @param mobileRechargeDto 对应参数
     */
    public static void buildMobileReceipt(Activity activity, String shopName, MobileRechargePrintBean mobileRechargeDto) {
        // Only this receipt checks the command mode. A device that is not in ESC mode gets a hint
        // toast, and nothing is sent.
        if (!PrinterConnection.isEscMode()) {
            showChoosePrinterHint(activity);
            return;
        }
        String current = activity.getResources().getString(StringResourceIds.money_ks);
        Vector<Byte> dataa; // 发送给打印机的数据
        EscCommand printer = new EscCommand();
        printer.addInitializePrinter();//初始化
        printer.addPrintAndFeedLines((byte) 2);
        printer.addSelectJustification(EscCommand.JUSTIFICATION.CENTER);//字体居中
        printer.addSelectPrintModes(EscCommand.FONT.FONTA, EscCommand.ENABLE.OFF, EscCommand.ENABLE.ON, EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF);//选择已经定义的字符大小，加粗，倍高，倍宽
        printer.addText("Examplemart Recharge\n"); // 标题
        printer.addPrintAndLineFeed(); // 换行

        printer.addSelectPrintModes(EscCommand.FONT.FONTA, EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF);
        printer.addSelectJustification(EscCommand.JUSTIFICATION.LEFT); //  居左
        printer.addText("Seller:" + shopName + "\n");// 商户名称
        printer.addText("OID:" + mobileRechargeDto.getOrderSn() + "\n"); // 流水单号
        // The rule is centered, and the alignment then returns to left for the rest of the body.
        printer.addSelectJustification(EscCommand.JUSTIFICATION.CENTER); //  居中
        printer.addText("--------------------------------\r\n");
        printer.addSelectJustification(EscCommand.JUSTIFICATION.LEFT); //  居左
        printer.addText("E-LOAD\n");
        printer.addText("Date:" + mobileRechargeDto.getCreateTime() + "\n"); // 日期
        // Product shows getGoodsName; on the printByType path this has been set to the operator
        // name.
        printer.addText("Product:" + mobileRechargeDto.getGoodsName() + "\n"); // 商品信息
        printer.addText("Mobile:" + mobileRechargeDto.getMobile() + "\n"); // 手机号
        printer.addText("--------------------------------\r\n");
        // The total is value times buy count, computed as a long and shown as a whole number. For
        // example, a value of 1000 and a buy count of 3 give 3000 after the currency prefix.
        printer.addText("Total:" + current + NumberFormatUtils.formatWholeNumber(Long.valueOf(mobileRechargeDto.getValue().longValue() * mobileRechargeDto.getBuyCount())) + "\n"); // 总计 金额
        printer.addText("--------------------------------\r\n");
        printer.addGeneratePlus(LabelCommand.FOOT.F5, (byte) 0xFF, (byte) 0xFF);
        printer.addPrintAndFeedLines((byte) 5);
        printer.addQueryPrinterStatus();
        dataa = printer.getCommand(); // 返回打印数据
        PrinterDevice.getDevices()[PrinterConnection.printerIndex].sendData(dataa); // 发送打印
    }

}
