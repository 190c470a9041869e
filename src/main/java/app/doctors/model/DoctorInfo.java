/*
 * Plain data holder for a doctor's name, contact details and integer rating, with public fields
 * and an empty constructor.
 */
package app.doctors.model;

public class DoctorInfo {

    public String name, address, phone, email;
    public int rating;

    public DoctorInfo() {
    }

    public DoctorInfo(String name, String address, String phone, String email, int rating) {
        this.name = name;
        this.address = address;
        this.phone = phone;
        this.email = email;
        this.rating = rating;
    }
}
