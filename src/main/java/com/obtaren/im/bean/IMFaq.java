/*
 * Holds one FAQ entry as parsed data: an answer plus a list of questions, each with an id. Setting
 * the raw answer or question also fills its display twin through AppUtils.toDisplayText, so raw
 * and display text stay paired as long as the raw setters are used.
 */
package com.obtaren.im.bean;

import app.util.AppUtils;

import java.util.List;

public class IMFaq {
    private List<QuestionsBean> questions;

    private String answer;
    private String displayAnswer;

    public String getAnswer() {
        return answer;
    }

    public String getDisplayAnswer() {
        return displayAnswer;
    }

    public List<QuestionsBean> getQuestions() {
        return questions;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
        setDisplayAnswer(answer);
    }

    /**
     * Converts whatever it receives, so passing text that is already converted converts it a
     * second time; setAnswer passes the raw answer here.
     */
    public void setDisplayAnswer(String answer) {
        this.displayAnswer = AppUtils.toDisplayText(answer);
    }

    public void setQuestions(List<QuestionsBean> questions) {
        this.questions = questions;
    }

    public static class QuestionsBean {
        private String id;
        private String question;

        private String displayQuestion;

        public String getDisplayQuestion() {
            return displayQuestion;
        }

        public String getId() {
            return id;
        }

        public String getQuestion() {
            return question;
        }

        public void setDisplayQuestion(String displayQuestion) {
            this.displayQuestion = AppUtils.toDisplayText(displayQuestion);
        }

        public void setId(String id) {
            this.id = id;
        }

        /**
         * Also rebuilds displayQuestion from the same raw text, so a question is never left
         * without its display form.
         */
        public void setQuestion(String question) {
            this.question = question;
            setDisplayQuestion(question);
        }


    }
}
