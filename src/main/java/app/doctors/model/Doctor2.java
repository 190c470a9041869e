/*
 * Plain hospital record holding two phone numbers and an int icu flag, with an empty constructor
 * beside the full one.
 */
package app.doctors.model;

/**
 * A hospital. An empty phone hides its button, and icu 0 hides the ICU note.
 */
public class Doctor2 {

    public String name, address, phone1, phone2;
    public int icu;

    public Doctor2() {
    }

    public Doctor2(String name, String address, String phone1, String phone2, int icu) {
        this.name = name;
        this.address = address;
        this.phone1 = phone1;
        this.phone2 = phone2;
        this.icu = icu;
    }
}
