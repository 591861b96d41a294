/*
 * Holds one host-and-port entry with an id, a name, an int attribute and a time string, and can be
 * serialized through java.io.
 */
package com.pellatec.future.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the runtime derives one from the class structure. Adding,
 * removing or retyping a field then makes previously serialized instances fail to load.
 */
public class QuoteAddr implements Serializable {

    private int Id;
    private String Name;
    private int PlatAttr;
    private String QuoteHost;
    /**
     * Any int is accepted here; nothing limits it to the 0 to 65535 port range.
     */
    private int QuotePort;
    private String Time;

    public int getId() {
        return Id;
    }

    public String getName() {
        return Name;
    }

    public int getPlatAttr() {
        return PlatAttr;
    }

    public String getQuoteHost() {
        return QuoteHost;
    }

    public int getQuotePort() {
        return QuotePort;
    }

    public String getTime() {
        return Time;
    }

    public void setId(int Id) {
        this.Id = Id;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public void setPlatAttr(int PlatAttr) {
        this.PlatAttr = PlatAttr;
    }

    public void setQuoteHost(String QuoteHost) {
        this.QuoteHost = QuoteHost;
    }

    public void setQuotePort(int QuotePort) {
        this.QuotePort = QuotePort;
    }

    public void setTime(String Time) {
        this.Time = Time;
    }
}
