package com.zebra.rfid.api3;

/**
 * Summary of a finished operation: rounds, tags read and time taken in microseconds.
 */
class OPERATION_END_SUMMARY {
    /**
     * Boxed types, so each stays null until set; unboxing the result of an unset getter throws
     * NullPointerException.
     */
    private Integer totalRounds;
    private Integer totalTags;
    /**
     * Microseconds: 1500000 here is 1.5 seconds.
     */
    private Long totalTimeuS;

    void setTotalRounds(Integer totalRounds) {
        this.totalRounds = totalRounds;
    }

    Integer getTotalRounds() {
        return totalRounds;
    }

    void setTotalTags(Integer totalTags) {
        this.totalTags = totalTags;
    }

    Integer getTotalTags() {
        return totalTags;
    }

    void setTotalTimeuS(Long totalTimeuS) {
        this.totalTimeuS = totalTimeuS;
    }

    Long getTotalTimeuS() {
        return totalTimeuS;
    }
}
