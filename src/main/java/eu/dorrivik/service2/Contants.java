/*
 * Enums that pair each constant with the exact string or number the server uses. The string enums
 * carry @SerializedName, so Gson writes and reads that string instead of the constant name, and
 * toString returns the same string. fromString finds a constant by that string ignoring case,
 * returning null for null or unknown text, while equalsName compares case-sensitively. Example:
 * ACTION.fromString("Create") gives CREATE, but CREATE.equalsName("Create") is false. The two
 * numeric enums only expose an id, which their toString prints in decimal.
 */
package eu.dorrivik.service2;

import com.google.gson.annotations.SerializedName;

public class Contants {


    /**
     * Full action names; ACTION_SHORT below uses one- to three-letter codes.
     */
    public enum ACTION {

        /**
         * The annotation value and the constructor argument must stay equal, or Gson and toString
         * would disagree on the string.
         */
        @SerializedName("create") CREATE("create"),
        @SerializedName("update") UPDATE("update"),
        @SerializedName("delete") DELETE("delete");

        public final String name;

        private ACTION(String name){
            this.name=name;
        }
        /**
         * Unlike fromString, this match is case-sensitive.
         */
        public boolean equalsName(String otherName){
            return (otherName==null)?false:name.equals(otherName);
        }

        /**
         * Linear scan over values() that matches against toString, so it relies on toString
         * returning name.
         */
        public static ACTION fromString(String text) {
            if (text != null) {
                for (ACTION b : ACTION.values()) {
                    if (text.equalsIgnoreCase(b.toString())) {
                        return b;
                    }
                }
            }
            return null;
        }
        public String toString(){
            return this.name;
        }
    }

    /**
     * Every code is distinct, so fromString finds at most one constant.
     */
    public enum ACTION_SHORT {

        @SerializedName("C") CREATE("C"),
        @SerializedName("U") UPDATE("U"),
        @SerializedName("D") DELETE("D"),
        @SerializedName("A") ADD_TO_OBJECT("A"),
        @SerializedName("GA") ADD_GROUP_TO_OBJECT("GA"),
        @SerializedName("CGA") CGA("CGA"),
        @SerializedName("S") SKIP_INFO("S");

        public final String name;

        private ACTION_SHORT(String name){
            this.name=name;
        }
        public boolean equalsName(String otherName){
            return (otherName==null)?false:name.equals(otherName);
        }

        public static ACTION_SHORT fromString(String text) {
            if (text != null) {
                for (ACTION_SHORT b : ACTION_SHORT.values()) {
                    if (text.equalsIgnoreCase(b.toString())) {
                        return b;
                    }
                }
            }
            return null;
        }
        public String toString(){
            // ADD_GROUP_TO_OBJECT prints "GA", the same text Gson uses for it.
            return this.name;
        }
    }

    public enum LOG_DIRECTION {
        @SerializedName("forward")  FORWARD("forward"),
        @SerializedName("backward") BACKWARD("backward");

        public final String name;

        private LOG_DIRECTION(String name){
            this.name=name;
        }
        public boolean equalsName(String otherName){
            return (otherName==null)?false:name.equals(otherName);
        }

        public static LOG_DIRECTION fromString(String text) {
            if (text != null) {
                for (LOG_DIRECTION b : LOG_DIRECTION.values()) {
                    if (text.equalsIgnoreCase(b.toString())) {
                        return b;
                    }
                }
            }
            return null;
        }
        public String toString(){
            return this.name;
        }
    }

    /**
     * "client" also appears in PHONE_TYPE; the two are separate types, so fromString on each
     * returns its own constant.
     */
    public enum APP_TYPE {
        @SerializedName("client") CLIENT("client"),
        @SerializedName("installer") INSTALLER("installer");

        public final String name;

        private APP_TYPE(String name){
            this.name=name;
        }
        public boolean equalsName(String otherName){
            return (otherName==null)?false:name.equals(otherName);
        }

        public static APP_TYPE fromString(String text) {
            if (text != null) {
                for (APP_TYPE b : APP_TYPE.values()) {
                    if (text.equalsIgnoreCase(b.toString())) {
                        return b;
                    }
                }
            }
            return null;
        }

        public String toString(){
            return this.name;
        }

    }

    public enum CONTACT_TYPE {

        @SerializedName("person") PERSON("person"),
        @SerializedName("user") USER("user");

        public final String name;

        private CONTACT_TYPE(String s) {
            name = s;
        }

        /**
         * Same lookup as the other string enums: null or unmatched text gives null.
         */
        public static CONTACT_TYPE fromString(String text) {
            if (text != null) {
                for (CONTACT_TYPE b : CONTACT_TYPE.values()) {
                    if (text.equalsIgnoreCase(b.toString())) {
                        return b;
                    }
                }
            }
            return null;
        }

        public boolean equalsName(String otherName) {
            // (otherName == null) check is not needed because name.equals(null) returns false
            return (otherName == null) ? false : name.equals(otherName);
        }

        public String toString() {
            return this.name;
        }

    }

    public enum PHONE_TYPE {
        @SerializedName("all") ALL("all") ,
        @SerializedName("client") CLIENT("client") ,
        @SerializedName("staff") STAFF("staff") ;

        public final String name;

        private PHONE_TYPE(String s){
            name = s;
        }

        public static PHONE_TYPE fromString(String text) {
            if (text != null) {
                for (PHONE_TYPE b : PHONE_TYPE.values()) {
                    if (text.equalsIgnoreCase(b.toString())) {
                        return b;
                    }
                }
            }
            return null;
        }

        public boolean equalsName(String otherName){
            // (otherName == null) check is not needed because name.equals(null) returns false
            return (otherName == null) ? false : name.equals(otherName);
        }

        public String toString() {
            return this.name;
        }
    }


    public enum ADDRESS_TYPE_NUMBER {

        ESTABLISHMENT(1),
        POSTAL(2),
        INVOICE(3),
        EMAIL(4);

        public final int id;

        private ADDRESS_TYPE_NUMBER(int id) {
            this.id = id;
        }

        /**
         * Gives the id as text, e.g. POSTAL prints "2".
         */
        public String toString() {
            return String.valueOf(this.id);
        }
    }

    /**
     * Ids are not contiguous (6, 8 and 9 are unused), and there is no lookup from an id back to a
     * constant.
     */
    public enum PHONE_TYPE_NUMBER {

        TELEPHONE(1),
        FAX(2),
        MOBILE(3),
        DIGIT(4),
        DEFAULT(5),
        SCRIPT(7),
        OLD(10);

        public final int id;

        private PHONE_TYPE_NUMBER(int id){
            this.id = id;
        }

        /**
         * MOBILE prints "3" and OLD prints "10".
         */
        public String toString() {
            return String.valueOf(this.id);
        }
    }
}
