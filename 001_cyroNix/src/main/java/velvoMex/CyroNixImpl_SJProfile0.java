package velvoMex;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

import sqlj.runtime.profile.SerializedProfile;

public class CyroNixImpl_SJProfile0 implements SerializedProfile{

  private static final String m_profile = 
  ""
;

  public InputStream getProfileAsStream()
    throws IOException
  {
    return (new ByteArrayInputStream(
      m_profile.getBytes("")));
  }

}
