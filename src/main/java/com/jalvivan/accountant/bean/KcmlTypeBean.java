package com.jalvivan.accountant.bean;

/**
 * EventBus message that selects a catalogue tab: "jcdq", "jjbb" or "bgyx".
 */
public class KcmlTypeBean {
    private String kcmlType;

    public KcmlTypeBean(String kcmlType) {
        this.kcmlType = kcmlType;
    }

    public String getKcmlType() {
        return kcmlType;
    }
}
