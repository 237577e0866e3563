// Stand-in for the city picker (com.lljjcoder), written from the project's calls:
// the picker's title, button colours and the area selected when it opens.
package com.lljjcoder.citywheel;

public class CityConfig {
    private final Builder b;

    private CityConfig(Builder b) {
        this.b = b;
    }

    public String getTitle() {
        return b.title;
    }

    public String getCancelTextColor() {
        return b.cancelTextColor;
    }

    public String getConfirmTextColor() {
        return b.confirmTextColor;
    }

    public String getDefaultProvinceName() {
        return b.province;
    }

    public String getDefaultCityName() {
        return b.city;
    }

    public String getDefaultDistrict() {
        return b.district;
    }

    public static class Builder {
        private String title = "选择城市";
        private String cancelTextColor = "#585858";
        private String confirmTextColor = "#0000FF";
        private String province;
        private String city;
        private String district;

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder cancelTextColor(String color) {
            this.cancelTextColor = color;
            return this;
        }

        public Builder confirTextColor(String color) {
            this.confirmTextColor = color;
            return this;
        }

        public Builder province(String province) {
            this.province = province;
            return this;
        }

        public Builder city(String city) {
            this.city = city;
            return this;
        }

        public Builder district(String district) {
            this.district = district;
            return this;
        }

        public CityConfig build() {
            return new CityConfig(this);
        }
    }
}
