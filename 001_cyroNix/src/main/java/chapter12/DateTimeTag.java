/*
 * Custom JSP tag that writes the current date, time or both at its end tag, formatted by
 * DateFormat in the default locale. The setters take the tag attributes: output picks which of the
 * three to write, and format picks the style.
 */
package chapter12;

import java.io.IOException;
import java.text.DateFormat;
import java.util.Date;

import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * Display the current date or time
 */
public class DateTimeTag extends TagSupport {

       private String output = "DATE";  // date
       private int format = DateFormat.MEDIUM;

       /**
        * An output value other than DATE, TIME or DATETIME, in any letter case, keeps the date
        * formatter. EVAL_PAGE lets the rest of the page run after the tag.
        */
       public int doEndTag() throws JspTagException {

           try {
               DateFormat df = DateFormat.getDateInstance(format);  // the date, unless TIME or DATETIME is asked for
               if (output.equalsIgnoreCase("DATE")) {
                   df = DateFormat.getDateInstance(format);
               } else if (output.equalsIgnoreCase("TIME")) {
                   df = DateFormat.getTimeInstance(format);
               } else if (output.equalsIgnoreCase("DATETIME")) {
                   df = DateFormat.getDateTimeInstance(format, format);
               }
               pageContext.getOut().write(df.format(new Date()));
               return EVAL_PAGE;

           } catch (IOException e) {

              throw new JspTagException("Error in datetime tag:" +
                                        e.getMessage());
           }
       }

       /**
        * The tag body is never evaluated.
        */
       public int doStartTag() throws JspTagException {   return  SKIP_BODY; }

       /**
        * An unknown style name leaves format unchanged, MEDIUM by default; a null v throws
        * NullPointerException.
        */
       public void setFormat(String v) {

           if (v.equalsIgnoreCase("MEDIUM")) {
               format = DateFormat.MEDIUM; 
           } else if (v.equalsIgnoreCase("SHORT")) {
               format = DateFormat.SHORT; 
           } else if (v.equalsIgnoreCase("LONG")) {
               format = DateFormat.LONG; 
           } else if (v.equalsIgnoreCase("FULL")) {
               format = DateFormat.FULL; 
           }

       }

       public void setOutput(String s) {  output = s;  }
}
