/*
 * Holds a telephone string and a check flag and converts them to and from JSON with Gson, which
 * uses the field names telephone and check as JSON keys.
 */
package es.brararex.base.beans;

import com.google.gson.Gson;

import java.io.Serializable;

public class TelephoneBean implements Serializable {

    private String telephone;
    private boolean check;


    public TelephoneBean() {
        super();
    }

    public TelephoneBean(String telephone, boolean check) {
        //Call this constructor if you need set private variable`s
        this.telephone = telephone;
        this.check = check;
    }

    //Return telephone
    public String getTelephone (){
        return this.telephone;
    }

    //Set telephone
    public void setTelephone(String telephone){
        this.telephone = telephone;
    }

    //Return check
    public boolean isCheck (){
        return this.check;
    }

    //Set check
    public void  setCheck(boolean check){
        this.check= check;
    }



    public String serialize () {
        return new Gson ().toJson (this);
    }

    /**
     * A null input yields a new bean with a null telephone and check false, never null.
     */
    public static TelephoneBean deserialize (String s) {
        if (s != null) {
            return new Gson ().fromJson (s, TelephoneBean.class);
        }
        else {
            return new TelephoneBean ();
        }
    }

}
