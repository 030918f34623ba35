/*
 * Holds one user's profile fields, stored as a row of the User table keyed by id, and copies them
 * through a Parcel. writeToParcel and CREATOR must stay in step: the same fields in the same order
 * and width, with an int flag ahead of the nullable id. The selected flag, which Room and
 * serialisation skip, still travels through the Parcel, so a parcelled copy keeps its selection.
 */
package app.expense.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

/**
 * A member of the app: the Room row that UserDao_Impl binds, the JSON the server sends, and a
 * Parcelable inside Expense, ExpenseMember and Group. The selection flag is neither stored nor
 * serialised; Kotlin callers reach it both as {@code selected} and as {@code isSelected}.
 */
@Entity(tableName = "User")
public class User implements Parcelable {

    /**
     * Boxed so that a user can lack an id; the parcel marks that null with its flag.
     */
    @PrimaryKey
    private Long id;
    private String firstName;
    private String lastName;
    private String email;
    private String phoneNumber;
    private String profileUrl;
    private String token;
    private String createdAt;
    private String updatedAt;

    @Ignore
    public transient boolean selected;

    /**
     * CREATOR starts from this empty user and sets each field directly, without the setters.
     */
    public User() {
    }

    public Long getId() { return id; }
    public void setId(Long id) { this.id = id; }
    public String getFirstName() { return firstName; }
    public void setFirstName(String firstName) { this.firstName = firstName; }
    public String getLastName() { return lastName; }
    public void setLastName(String lastName) { this.lastName = lastName; }
    public String getEmail() { return email; }
    public void setEmail(String email) { this.email = email; }
    public String getPhoneNumber() { return phoneNumber; }
    public void setPhoneNumber(String phoneNumber) { this.phoneNumber = phoneNumber; }
    public String getProfileUrl() { return profileUrl; }
    public void setProfileUrl(String profileUrl) { this.profileUrl = profileUrl; }
    public String getToken() { return token; }
    public void setToken(String token) { this.token = token; }
    public String getCreatedAt() { return createdAt; }
    public void setCreatedAt(String createdAt) { this.createdAt = createdAt; }
    public String getUpdatedAt() { return updatedAt; }
    public void setUpdatedAt(String updatedAt) { this.updatedAt = updatedAt; }
    public boolean isSelected() { return selected; }
    public void setSelected(boolean selected) { this.selected = selected; }

    /**
     * The id goes after a 1/0 presence flag, then the eight strings and the selection flag, in the
     * order CREATOR reads them.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Unboxing a null id for writeLong would throw, so a 1 or 0 first tells the reader whether
        // a long follows.
        if (id != null) {
            dest.writeInt(1);
            dest.writeLong(id);
        } else {
            dest.writeInt(0);
        }
        // writeString takes null and readString gives it back, so the strings need no flags.
        dest.writeString(firstName);
        dest.writeString(lastName);
        dest.writeString(email);
        dest.writeString(phoneNumber);
        dest.writeString(profileUrl);
        dest.writeString(token);
        dest.writeString(createdAt);
        dest.writeString(updatedAt);
        // Written as 1 or 0; CREATOR treats any non-zero int as true.
        dest.writeInt(selected ? 1 : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<User> CREATOR = new Parcelable.Creator<User>() {
        @Override
        public User createFromParcel(Parcel source) {
            User user = new User();
            // Example: a null id writes 0 and no long, so this reads 0 and leaves id null without
            // reading further. An id of 42 writes 1 and then 42, so this reads 1 and then 42.
            user.id = source.readInt() != 0 ? source.readLong() : null;
            user.firstName = source.readString();
            user.lastName = source.readString();
            user.email = source.readString();
            user.phoneNumber = source.readString();
            user.profileUrl = source.readString();
            user.token = source.readString();
            user.createdAt = source.readString();
            user.updatedAt = source.readString();
            user.selected = source.readInt() != 0;
            return user;
        }

        @Override
        public User[] newArray(int size) {
            return new User[size];
        }
    };
}
