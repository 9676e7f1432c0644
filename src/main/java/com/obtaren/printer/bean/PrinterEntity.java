package com.obtaren.printer.bean;

import java.util.List;

/**
 * A receipt laid out by the web page that prints it: a title, then its lines.
 */
public class PrinterEntity {
    private String title;
    private List<Content> content;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<Content> getContent() {
        return content;
    }

    public void setContent(List<Content> content) {
        this.content = content;
    }

    /**
     * One line: type "text" (key then value), "dashed" (a rule) or "enter" (an empty line); style
     * left, center or right; bold 1 for bold.
     */
    public static class Content {
        private int bold;
        private String style;
        private String type;
        private String key;
        private String value;

        public int getBold() {
            return bold;
        }

        public void setBold(int bold) {
            this.bold = bold;
        }

        public String getStyle() {
            return style;
        }

        public void setStyle(String style) {
            this.style = style;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
