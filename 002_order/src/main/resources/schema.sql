-- The purchase request database that the servlets, beans, CORBA object and EJB query.
CREATE TABLE employee_list (
  empno      NUMBER(6) PRIMARY KEY,
  firstname  VARCHAR2(30),
  lastname   VARCHAR2(30),
  phone      VARCHAR2(20)
);

CREATE TABLE purchase_request (
  requestno  NUMBER(8) PRIMARY KEY,
  empno      NUMBER(6) NOT NULL REFERENCES employee_list
);

CREATE TABLE line_item (
  requestno    NUMBER(8) NOT NULL REFERENCES purchase_request,
  lineno       NUMBER(4) NOT NULL,
  projectno    NUMBER(6) NOT NULL,
  quantity     NUMBER(6) NOT NULL,
  description  VARCHAR2(100),
  PRIMARY KEY (requestno, lineno)
);

CREATE SEQUENCE request_seq START WITH 1000;

INSERT INTO employee_list VALUES (7369, 'Adams', 'Smith', '650-506-7369');
INSERT INTO employee_list VALUES (7499, 'Allen', 'Ward', '650-506-7499');
INSERT INTO employee_list VALUES (7566, 'Blake', 'Jones', '650-506-7566');
INSERT INTO employee_list VALUES (7698, 'Clark', 'Martin', '650-506-7698');
INSERT INTO employee_list VALUES (7782, 'Anna', 'King', '650-506-7782');

INSERT INTO purchase_request VALUES (501, 7369);
INSERT INTO line_item VALUES (501, 1, 300, 2, 'Laptop computer');
INSERT INTO line_item VALUES (501, 2, 300, 1, 'Laser printer');
INSERT INTO line_item VALUES (501, 3, 410, 5, 'Office chair');

INSERT INTO purchase_request VALUES (502, 7566);
INSERT INTO line_item VALUES (502, 1, 410, 10, 'Desk lamp');
INSERT INTO line_item VALUES (502, 2, 520, 1, 'Whiteboard');

COMMIT;
