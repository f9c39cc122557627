/*
 * Response extending BaseRsp that keeps purchased banks in field data and exposes them through
 * getList. Each PurchasedBankInfo holds an id, a name, a cover URL, four prices and a valid date.
 * getPrice returns the first of those prices that is not -1.
 */
package com.quaridor.zhiyi.mvp.model.bean;

import java.util.List;

public class PurchasedBankList extends BaseRsp{
    private List<PurchasedBankInfo> data;

    public List<PurchasedBankInfo> getList() {
        return data;
    }

    public void setList(List<PurchasedBankInfo> data) {
        this.data = data;
    }

    public class PurchasedBankInfo {
        private int id;
        private String name;
        private String coverImageUrl;
        private float androidSevenDaysPrice;
        private float androidThreeMonthsPrice;
        private float androidOneYearPrice;
        private float androidPermanentPrice;
        private String validDate;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * Reads and writes androidSevenDaysPrice, the same field getPrice checks first.
         */
        public float getTwo_days_price() {
            return androidSevenDaysPrice;
        }

        public void setTwo_days_price(float two_days_price) {
            this.androidSevenDaysPrice = two_days_price;
        }

        /**
         * Checks the seven-day, three-month and one-year prices in that order and returns the
         * first one not equal to -1; otherwise it returns the permanent price as stored. Example:
         * prices of -1, -1, 99 and 199 give 99. If all three are -1, the permanent price is
         * returned even when it is -1 too.
         */
        public float getPrice(){
            if (androidSevenDaysPrice != -1){
                return androidSevenDaysPrice;
            }
            if (androidThreeMonthsPrice != -1){
                return androidThreeMonthsPrice;
            }
            if (androidOneYearPrice != -1){
                return androidOneYearPrice;
            }
            return androidPermanentPrice;
        }

        public float getThree_months_price() {
            return androidThreeMonthsPrice;
        }

        public void setThree_months_price(float three_months_price) {
            this.androidThreeMonthsPrice = three_months_price;
        }

        public float getOne_year_price() {
            return androidOneYearPrice;
        }

        public void setOne_year_price(float one_year_price) {
            this.androidOneYearPrice = one_year_price;
        }

        public float getPermanent_price() {
            return androidPermanentPrice;
        }

        public void setPermanent_price(float permanent_price) {
            this.androidPermanentPrice = permanent_price;
        }

        /**
         * Returns coverImageUrl, the same field that setUrl writes.
         */
        public String getUrl() {
            return coverImageUrl;
        }

        public void setUrl(String url) {
            this.coverImageUrl = url;
        }

        public String getValid_date() {
            return validDate;
        }

        public void setValid_date(String valid_date) {
            this.validDate = valid_date;
        }
    }
}
