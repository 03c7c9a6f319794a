/*
 * Pairs a team name with its medal total, an int that reads 0 until filled.
 */
package cn.dorsavex.app.student.bean;

import java.io.Serializable;

public class TeamMedalsInfoBean implements Serializable {
    private String teamName;
    private int medalsTotal;

    public String getTeamName() {
        return teamName;
    }

    public int getMedalsTotal() {
        return medalsTotal;
    }
}
