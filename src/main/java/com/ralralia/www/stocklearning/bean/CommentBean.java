/*
 * Carries one question and its answer from the class Q&A as four strings with getters and setters
 * and no logic; both times stay server strings and are never parsed here.
 */
package com.ralralia.www.stocklearning.bean;

/**
 * A question of the class Q&A and its answer, from /sd/get_question.sduds.
 */
public class CommentBean {

    /**
     * The asked text and, next to it, the reply text, each passed through unchanged.
     */
    private String question;
    private String answer;
    /**
     * Time asked.
     */
    private String ctime;
    /**
     * Time answered.
     */
    private String utime;

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getCtime() {
        return ctime;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public String getUtime() {
        return utime;
    }

    public void setUtime(String utime) {
        this.utime = utime;
    }
}
