package app.common.countdown;

public class TimeSplitter {

    /**
     * 输入一个时间(毫秒),将其拆分成时、分、秒返回
     * @param millis 要拆分的毫秒时间
     * @return 拆分结果([0]:始终为0,[1]:小时,[2]:分钟,[3]:秒)
     */
    public static long[] splitMillis(long millis) {
      // Always 0, so hours are not capped: 90061000 ms gives [0, 25, 1, 1]. Negative input yields
      // negative parts, because Java division truncates toward zero.
      long days = 0L;
      long hours = millis / (1000 * 60 * 60);
      long minutes = (millis % (1000 * 60 * 60)) / (1000 * 60);
      long seconds = ((millis % (1000 * 60 * 60)) % (1000 * 60)) / 1000;
      return new long[]{days, hours, minutes, seconds};
    }

}
