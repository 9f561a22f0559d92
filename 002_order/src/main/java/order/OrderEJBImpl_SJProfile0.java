package order;

public class OrderEJBImpl_SJProfile0 implements sqlj.runtime.profile.SerializedProfile
{
   private final static String m_profile = "";

   public java.io.InputStream getProfileAsStream()
       throws java.io.IOException
   {
       return (java.io.InputStream) new java.io.ByteArrayInputStream(m_profile.getBytes(""));
   }

}
