/*
 * Plain record of one doctor with public fields, filled either through the full constructor or
 * field by field when Firebase reads a stored record.
 */
package app.doctors.model;

/**
 * A doctor as stored under "USER". Times are 24-hour "HH:mm" strings, and only status 1 is listed.
 */
public class Doctor {

    public String name, degree, location, category, phone, startTime, endTime, id;
    public int status;

    /**
     * Firebase's getValue(Doctor.class) needs this no-argument constructor, so reads of USER
     * records depend on it.
     */
    public Doctor() {
    }

    public Doctor(String name, String degree, String location, String category, String phone, String startTime, String endTime, String id, int status) {
        this.name = name;
        this.degree = degree;
        this.location = location;
        this.category = category;
        this.phone = phone;
        this.startTime = startTime;
        this.endTime = endTime;
        this.id = id;
        this.status = status;
    }
}
