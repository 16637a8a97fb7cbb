/*
 * Stored account row in the USER_ACCOUNT table, read and written by UserSession. The token doubles
 * as the login marker: UserSession.loadAccount restores only rows whose token is not empty, and
 * logout blanks it.
 */
package unnamed;

import com.litesuits.orm.db.annotation.DbColumn;
import com.litesuits.orm.db.annotation.DbTable;
import com.litesuits.orm.db.enums.PrimaryKeyType;

@DbTable(name = "USER_ACCOUNT")
public class UserAccount {

    /**
     * Uses the BY_MYSELF key strategy, unlike City's auto-increment id, so the id given to setId
     * is the row's key.
     */
    @DbColumn(strategy = PrimaryKeyType.BY_MYSELF)
    private long id;
    /**
     * Every string starts empty, so the getters return non-null values until a setter stores null.
     */
    private String token = "";
    private String phone = "";
    private String nickName = "";
    private String image = "";

    public final long getId() {
        return id;
    }

    public final void setId(final long id) {
        this.id = id;
    }

    public final void setToken(String token) {
        this.token = token;
    }

    public final String getToken() {
        return token;
    }

    public final void setPhone(String phone) {
        this.phone = phone;
    }

    public final String getPhone() {
        return phone;
    }

    public final void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public final String getNickName() {
        return nickName;
    }

    public final void setImage(String image) {
        this.image = image;
    }

    public final String getImage() {
        return image;
    }
}
