package com.jalvivan.accountant.bean;

/**
 * Learning report of one entry: seconds learned and the type (0 video, 1 graphic).
 */
public class LearningTimeBean {
    private LearningTimeInfo param;

    public void setParam(LearningTimeInfo param) {
        this.param = param;
    }

    public static class LearningTimeInfo {
        private String resId;
        private int learnTime;
        private int type;

        public LearningTimeInfo(String resId, int learnTime, int type) {
            this.resId = resId;
            this.learnTime = learnTime;
            this.type = type;
        }
    }
}
